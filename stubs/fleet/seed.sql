-- Seed of the fleet server's stand-in: two clients, so that filtering by client and polnum shows.
CREATE TABLE Claims (number INT PRIMARY KEY, client INT, polnum INT, users INT, usersgroup VARCHAR(40),
    periods INT, description VARCHAR(80), policynumber VARCHAR(40), dateval TIMESTAMP);
CREATE TABLE Exposure (quote VARCHAR(20), client INT, lockuser INT, logintime TIMESTAMP, lasttrans TIMESTAMP);
CREATE TABLE Components (client INT, users INT, name VARCHAR(40));
CREATE TABLE Log (client INT, polnum INT, users INT, name VARCHAR(40), type INT, time TIMESTAMP);

INSERT INTO Claims VALUES
    (1, 1, -1, 11, 'Fleet', 2, 'IP:10.1.2.3', 'P-1001', TIMESTAMP '2026-01-05 00:30:00'),
    (2, 1, -1, 12, 'Fleet', 0, 'IP:10.1.2.4', 'P-1002', TIMESTAMP '2026-01-05 13:15:00'),
    (3, 1, -1, 13, 'Fleet', NULL, 'IP:10.1.2.5', 'P-1003', TIMESTAMP '2026-01-06 09:00:00'),
    (4, 1, -1, 14, 'Fleet', 5, 'IP:10.1.2.6', 'P-1004', TIMESTAMP '2026-01-07 17:45:00'),
    (5, 1, 7, 16, 'Fleet', 1, 'IP:10.7.7.7', 'P-1005', TIMESTAMP '2026-01-08 08:00:00'),
    (6, 2, -1, 15, 'Fleet', 3, 'IP:10.2.2.2', 'P-2001', TIMESTAMP '2026-01-09 10:00:00');

INSERT INTO Exposure VALUES
    ('Q-100', 1, 11, TIMESTAMP '2026-01-05 00:30:00', TIMESTAMP '2026-01-05 01:10:00'),
    ('Q-101', 1, 99, TIMESTAMP '2026-01-06 14:00:00', TIMESTAMP '2026-01-06 14:20:00'),
    ('Q-102', 1, NULL, NULL, NULL),
    ('Q-200', 2, 15, TIMESTAMP '2026-01-07 09:00:00', TIMESTAMP '2026-01-07 09:30:00');

INSERT INTO Components VALUES (1, 11, 'Ann Lee'), (1, 12, 'Bob Marsh'), (1, 13, 'Cy Dunn'), (1, 14, 'Di Ford'),
    (2, 15, 'Eve Hart');

-- type 1 is a login, any other a logout; times are relative to now
INSERT INTO Log VALUES
    (1, -1, 11, 'IP:10.1.2.3', 1, LOCALTIMESTAMP - INTERVAL '1' HOUR),
    (1, -1, 12, 'IP:10.1.2.4', 1, LOCALTIMESTAMP - INTERVAL '5' HOUR),
    (1, -1, 13, 'IP:10.1.2.5', 1, LOCALTIMESTAMP - INTERVAL '3' HOUR),
    (1, -1, 13, 'IP:10.1.2.5', 2, LOCALTIMESTAMP - INTERVAL '2' HOUR),
    (1, -1, 14, 'IP:10.1.2.6', 2, LOCALTIMESTAMP - INTERVAL '26' HOUR),
    (1, -1, 14, 'IP:10.1.2.6', 1, LOCALTIMESTAMP - INTERVAL '2' HOUR),
    (1, 7, 16, 'IP:10.7.7.7', 1, LOCALTIMESTAMP - INTERVAL '1' HOUR),
    (2, -1, 15, 'IP:10.2.2.2', 1, LOCALTIMESTAMP - INTERVAL '1' HOUR);
